/*
 * A lei/ato of one entidade, given by id, with its number and publication date.
 */
package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class LeiAtoDTO {
	private Long id;
	private Long entidade;
	private String numero;
	private LocalDate dataPublicacao;
}
