/*
 * The username and password sent to sign in and get a token.
 */
package br.com.ralronex.unico.client.dto;

import lombok.Data;

@Data
public class LoginDTO {
	private String username;
	private String password;
}
