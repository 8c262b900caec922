/*
 * A user's id, login name and display name, as read from JSON.
 */
package br.com.ralronex.unico.client.domain;

import lombok.Data;

@Data
public class UsuarioDTO {
	private Long id;
	private String username;
	private String nome;
}
