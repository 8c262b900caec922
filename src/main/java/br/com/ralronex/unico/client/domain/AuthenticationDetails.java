/*
 * Holds the token returned by sign-in, read from its JSON response.
 */
package br.com.ralronex.unico.client.domain;

import lombok.Data;

@Data
public class AuthenticationDetails {
	private String token;
}
