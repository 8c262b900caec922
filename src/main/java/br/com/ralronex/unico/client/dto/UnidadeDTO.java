package br.com.ralronex.unico.client.dto;

import lombok.Data;

/**
 * A unidade: its id, a short code such as SEC, and a descricao.
 */
@Data
public class UnidadeDTO {
	private Long id;
	private String codigo;
	private String descricao;
}
