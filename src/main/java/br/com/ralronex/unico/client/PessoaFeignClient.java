/*
 * Calls unico-api's rest/pessoas routes to create, partly update, search, fetch and flag pessoa
 * records, and to list them by a dataCadastro range. Most methods take the Authorization value as
 * an argument and send it as a header. The two-argument patch and findAllByDataCadastroBetween
 * take none.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "unico-api", contextId = "unico-api-pessoa", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface PessoaFeignClient {

	/**
	 * The unannotated PessoaDTO becomes the JSON body.
	 */
	@RequestMapping(value = "rest/pessoas", method = RequestMethod.POST)
	PessoaDTO savePessoa(@RequestHeader("Authorization") String authorization, PessoaDTO pessoa);

	/**
	 * Sends the list of JsonUpdatePartial operations as a JSON Patch body. The ResponseEntity
	 * keeps the status and headers next to the decoded PessoaDTO.
	 */
	@RequestMapping(method = RequestMethod.PATCH, value = "rest/pessoas/{id}", consumes = "application/json-patch+json")
	public ResponseEntity<PessoaDTO> patch(@RequestBody List<JsonUpdatePartial> operations, @PathVariable("id") Long id);

	/**
	 * Sends the same PATCH as the overload above, plus an explicit Authorization header. Only this
	 * form is marked deprecated.
	 */
	@Deprecated
	@RequestMapping(method = RequestMethod.PATCH, value = "rest/pessoas/{id}", consumes = "application/json-patch+json")
	public ResponseEntity<PessoaDTO> patch(@RequestBody List<JsonUpdatePartial> operations,
			@PathVariable("id") Long id,
			@RequestHeader("Authorization") String authorization);

	/**
	 * search is required. The page comes back inside a ResponseEntity, so callers read it with
	 * getBody().
	 */
	@RequestMapping(value = "rest/pessoas", method = RequestMethod.GET)
	public ResponseEntity<EloPage<PessoaDTO>> findPessoaByRSQL(
			@RequestHeader("Authorization") String authorization,
			@RequestParam(value = "search", required = true) String search);

	/**
	 * Returns the PessoaDTO directly, with no ResponseEntity around it.
	 */
	@RequestMapping(value = "rest/pessoas/{id}", method = RequestMethod.GET)
	public PessoaDTO findPessoaById(@RequestHeader("Authorization") String authorization,
			@PathVariable(value = "id") Long id);

	/**
	 * A PUT with no body: only the id in the path and the header are sent.
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "rest/pessoas/{id}/protocolo")
	public ResponseEntity<PessoaDTO> ativaProtocolo(@PathVariable(value = "id") Long id,
			@RequestHeader("Authorization") String authorization);

	/**
	 * Has the same shape as ativaProtocolo, on the contribuinte path.
	 */
	@RequestMapping(method = RequestMethod.PUT, value = "rest/pessoas/{id}/contribuinte")
	public ResponseEntity<PessoaDTO> ativaContribuinte(@PathVariable(value = "id") Long id,
			@RequestHeader("Authorization") String authorization);
	
	/**
	 * Both dates are required and written in ISO date form, and this method takes no Authorization
	 * argument.
	 */
	@GetMapping(value = "rest/pessoas/filter")
	public List<PessoaDTO> findAllByDataCadastroBetween(
			@RequestParam(name = "dataInicial") @DateTimeFormat(iso = ISO.DATE) LocalDate dataInicial,
			@RequestParam(name = "dataFinal") @DateTimeFormat(iso = ISO.DATE) LocalDate dataFinal);
}
