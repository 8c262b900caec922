package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.EloArquivoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every call resolves against eureka-host plus the unico-api path; without that property it falls
 * back to localhost port 8761.
 */
@FeignClient(name = "unico-api", contextId = "unico-api-arquivo", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface ArquivoFeignClient {
	/**
	 * Post arquivo
	 * @param arquivo
	 * @return {@link EloArquivoDTO}
	 */
	@RequestMapping(value = "rest/arquivos", method = RequestMethod.POST, consumes = "application/json")
	public EloArquivoDTO post(@RequestBody EloArquivoDTO arquivo);
	
	/**
	 * Post arquivo
	 * @param file
	 * @param dataCriacao
	 * @return {@link Long}
	 */
	@RequestMapping(value = "rest/arquivos", method = RequestMethod.POST, consumes = "multipart/form-data")
	public Long postFile(MultipartFile file,
			@RequestParam(value = "dataCriacao") String dataCriacao);
	
	/**
	 * Procura arquivos por RSQL
	 * @param search
	 * @return {@link EloPage}
	 */
	@RequestMapping(value = "rest/arquivos", method = RequestMethod.GET)
	public EloPage<EloArquivoDTO> findByRSQL(@RequestParam(value = "search", required = true) String search);

	/**
	 * Recupera arquivo por Id
	 * @param id
	 * @return {@link EloArquivoDTO}
	 */
	@RequestMapping(value = "rest/arquivos/{id}", method = RequestMethod.GET)
	public EloArquivoDTO get(@PathVariable(value = "id") Long id);

	/**
	 * Deleta arquivo
	 * @param id
	 * @return void
	 */
	@RequestMapping(value = "rest/arquivos/{id}", method = RequestMethod.DELETE)
	public void del(@PathVariable(value = "id") Long id);
}
