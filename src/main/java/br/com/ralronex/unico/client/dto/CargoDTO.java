/*
 * A cargo record, found by its holder's cpf, with its descricao.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class CargoDTO {
	private Long id;
	private String cpf;
	private String descricao;
}
