/*
 * A file record: its id, name and creation date, kept as text.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class EloArquivoDTO {
	private Long id;
	private String nome;
	private String dataCriacao;
}
