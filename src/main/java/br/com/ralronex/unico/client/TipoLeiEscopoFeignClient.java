/*
 * Fetches every TipoLeiEscopoDTO from unico-api's /all route, without paging or a filter.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.TipoLeiEscopoDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "unico-api", contextId = "unico-api-tipo-lei-escopo", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface TipoLeiEscopoFeignClient {
	/**
	 * Takes no arguments, and the whole list arrives in one response.
	 */
	@RequestMapping(value = "rest/tipoLeiEscopos/all", method = RequestMethod.GET)
	public List<TipoLeiEscopoDTO> findTiposEscopo();
}
