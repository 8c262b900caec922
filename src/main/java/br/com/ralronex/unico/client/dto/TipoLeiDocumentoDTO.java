/*
 * A lei document type as sent and received: its id and descricao.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class TipoLeiDocumentoDTO {
	private Long id;
	private String descricao;
}
