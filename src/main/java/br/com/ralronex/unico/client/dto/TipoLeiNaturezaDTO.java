package br.com.ralronex.unico.client.dto;

import lombok.Data;

/**
 * A lei nature type as sent and received: its id and descricao.
 */
@Data
public class TipoLeiNaturezaDTO {
	private Long id;
	private String descricao;
}
