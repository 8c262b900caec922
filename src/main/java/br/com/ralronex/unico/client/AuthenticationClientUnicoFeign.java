/*
 * Calls unico-api to log in, then reads the authorities and the profile of the user the request is
 * made for.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.domain.AuthenticationDetails;
import br.com.ralronex.unico.client.domain.UsuarioDTO;
import br.com.ralronex.unico.client.dto.LoginDTO;

import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "unico-api-authentication", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface AuthenticationClientUnicoFeign {
	/**
	 * The unannotated LoginDTO is sent as the request body.
	 */
	@RequestMapping(value = "api/authenticate", method = RequestMethod.POST)
	public AuthenticationDetails authenticate(LoginDTO login);
	
	/**
	 * Takes no user argument, so the answer depends only on what the request headers carry.
	 */
	@RequestMapping(value = "rest/usuarios/authorities", method = RequestMethod.GET)
	Set<String> getAuthorities();
	
	/**
	 * Like getAuthorities, takes no arguments and reads the profile under the api/ prefix.
	 */
	@RequestMapping(value = "api/usuarios/me", method = RequestMethod.GET)
	UsuarioDTO getUsuario();
}
