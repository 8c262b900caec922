/*
 * Pairs a person's cpfCnpj with a unidade code for a membership check.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class CheckUsuarioUnidadeDTO {
	private String cpfCnpj;
	private String unidade;
}
