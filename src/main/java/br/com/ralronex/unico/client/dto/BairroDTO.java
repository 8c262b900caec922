/*
 * A bairro record as sent and received: its id and name.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class BairroDTO {
	private Long id;
	private String nome;
}
