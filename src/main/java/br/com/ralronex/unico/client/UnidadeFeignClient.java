/*
 * Queries unico-api's rest/unidade routes for unidades and their users. Every method sends the
 * entidade id in a request header named entidade, not as a query parameter.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.CheckUsuarioUnidadeDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.SearchUsuarioUnidadeDTO;
import br.com.ralronex.unico.client.dto.UnidadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "unico-api", contextId = "unico-api-unidade", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface UnidadeFeignClient {

	/**
	 * codigo goes into the path and entidade into the header.
	 */
	@GetMapping(value = "rest/unidade/{codigo}")
	UnidadeDTO getUnidadeByCodigo(@PathVariable(value = "codigo") String codigo, 
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * The cpfCnpj value goes into the path as the caller passes it.
	 */
	@GetMapping(value = "rest/unidade/por-usuario/{cpfCnpj}")
	UnidadeDTO getUnidadeByPessoa(@PathVariable(value = "cpfCnpj") String cpfCnpj, 
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * Posts a CheckUsuarioUnidadeDTO body and gets back a Boolean answer.
	 */
	@PostMapping(value = "rest/unidade/usuario-pertence-unidade")
	Boolean checkUsuarioPertenceAUnidade(@RequestBody CheckUsuarioUnidadeDTO usuarioDTO,
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * Lists PessoaDTO users for the unidade named in the path.
	 */
	@GetMapping(value = "rest/unidade/{unidade}/usuarios")
	List<PessoaDTO> getUsuariosFromLotacao(@PathVariable(value = "unidade") String unidade,
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * Returns a single PessoaDTO for the unidade named in the path.
	 */
	@GetMapping(value = "rest/unidade/{unidade}/responsavel")
	PessoaDTO getResponsavelFromUnidade(@PathVariable(value = "unidade") String unidade,
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * search is optional, and the mapping declares an empty string as its default.
	 */
	@GetMapping(value = "rest/unidade")
	List<UnidadeDTO> searchUnidade(@RequestParam(value = "search", required = false, defaultValue = "") String search, 
			@RequestHeader(value = "entidade") Long entidade);
	
	/**
	 * Uses POST so the search criteria travel as a JSON body instead of query parameters.
	 */
	@PostMapping(value = "rest/unidade/search-usuarios")
	List<PessoaDTO> searchUsuariosInUnidades(@RequestBody SearchUsuarioUnidadeDTO search,
			@RequestHeader(value = "entidade") Long entidade);
}
