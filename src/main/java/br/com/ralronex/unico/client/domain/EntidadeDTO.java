/*
 * An entidade's id and name, with a flag marking the principal one.
 */
package br.com.ralronex.unico.client.domain;

import lombok.Data;

@Data
public class EntidadeDTO {
	private Long id;
	private String nome;
	private Boolean principal;
}
