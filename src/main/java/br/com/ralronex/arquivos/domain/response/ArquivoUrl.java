/*
 * Carries one URL string, read from or written as JSON.
 */
package br.com.ralronex.arquivos.domain.response;

import lombok.Data;

@Data
public class ArquivoUrl {
	private String url;
}
