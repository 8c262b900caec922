/*
 * Unidade codes to search within, plus a name fragment to match people by.
 */
package br.com.ralronex.unico.client.dto;

import java.util.List;

import lombok.Data;

@Data
public class SearchUsuarioUnidadeDTO {
	private List<String> unidades;
	private String nome;
}
