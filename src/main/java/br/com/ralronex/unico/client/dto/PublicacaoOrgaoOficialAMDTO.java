/*
 * A publication entry that points to a lei/ato by id, with its number and date.
 */
package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PublicacaoOrgaoOficialAMDTO {
	private Long leiAto;
	private String numero;
	private LocalDate dataPublicacao;
}
