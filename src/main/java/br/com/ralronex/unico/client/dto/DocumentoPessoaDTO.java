/*
 * Links a pessoa to a documento by their ids, with the document's number.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class DocumentoPessoaDTO {
	private Long id;
	private Long pessoa;
	private Long documento;
	private String numero;
}
