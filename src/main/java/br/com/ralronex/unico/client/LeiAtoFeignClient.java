/*
 * Wraps unico-api's rest/leiatos routes. It covers create, replace, delete, a paged search, a
 * single lookup, and two lists bounded by an entidade and a date range. Each method is one HTTP
 * request that OpenFeign builds from its annotations.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.PublicacaoOrgaoOficialAMDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.format.annotation.DateTimeFormat.ISO;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "unico-api", contextId = "unico-api-lei-ato", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface LeiAtoFeignClient {
	@RequestMapping(value = "rest/leiatos", method = RequestMethod.POST)
	public LeiAtoDTO save(LeiAtoDTO lei);
		
	/**
	 * The whole DTO is the body, and the id argument in the path picks the record.
	 */
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.PUT)
	public LeiAtoDTO update(@RequestBody LeiAtoDTO lei, @PathVariable(value = "id") Long id);
	
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.DELETE)
	public void delete(@PathVariable(value = "id") Long id);
	
	/**
	 * search is optional. The response is decoded into EloPage.
	 */
	@RequestMapping(value = "rest/leiatos", method = RequestMethod.GET)
	public EloPage<LeiAtoDTO> findAll(@RequestParam(value = "search", required = false) String search,
			Pageable pageable);
	
	/**
	 * Returns Optional instead of a bare DTO, so callers check for presence instead of testing for
	 * null.
	 */
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.GET)
	public Optional<LeiAtoDTO> findOne(@PathVariable(value = "id") Long id);
	
	/**
	 * Dates are written as ISO dates in year-month-day form. entidade, dataInicial and dataFinal
	 * are all required by the mapping.
	 */
	@GetMapping(value = "rest/leiatos/filter")
	public List<LeiAtoDTO> list(@RequestParam(name = "entidade") Long entidade,
			@RequestParam(name = "dataInicial") @DateTimeFormat(iso = ISO.DATE) LocalDate dataInicial,
			@RequestParam(name = "dataFinal") @DateTimeFormat(iso = ISO.DATE) LocalDate dataFinal);

	/**
	 * Takes the same three filters as list, but the server answers with
	 * PublicacaoOrgaoOficialAMDTO rows instead of LeiAtoDTO records.
	 */
	@GetMapping(value = "rest/leiatos/filter-publicacao-orgao-oficial")
	public List<PublicacaoOrgaoOficialAMDTO> findAllPublicacaoOrgaoOficialAMDTOByEntidadeDataPublicacaoBetween(@RequestParam(name = "entidade") Long entidade,
			@RequestParam(name = "dataInicial") @DateTimeFormat(iso = ISO.DATE) LocalDate dataInicial,
			@RequestParam(name = "dataFinal") @DateTimeFormat(iso = ISO.DATE) LocalDate dataFinal);
}
