/*
 * A stored file's id, name, path and content type; nome must be non-blank.
 */
package br.com.ralronex.unico.client.dto;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class ArquivoDTO {
	private Long id;
	@NotBlank
	private String nome;
	private String fullPath;
	private String contentType;
}
