/*
 * Declares HTTP calls to unico-api's storage endpoints: fetch a stored file's record, ask for
 * upload, download and display URLs, create a record with or without the file bytes, and delete by
 * id. Spring Cloud OpenFeign builds the implementation from these annotations, so each method
 * sends one request and returns the decoded response. The base URL is the eureka-host property, or
 * a local default when that property is unset, followed by /unico-api.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.arquivos.domain.response.ArquivoUrl;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.unico.client.dto.ArquivoDTO;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Declares the same client name as the other unico-api interfaces; its own contextId keeps its
 * Feign client apart from theirs.
 */
@Validated
@FeignClient(name = "unico-api", contextId = "unico-api-arquivo-storage", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface ArquivoStorageFeignClient {
	/**
	 * The id is put into the path, and the JSON response is decoded into an ArquivoDTO.
	 */
	@GetMapping(value = "/rest/arquivos-storage/{id}")
	public ArquivoDTO findOne(@PathVariable(value = "id") Long id);
	
	/**
	 * All four arguments go out as required query parameters. The result describes where to
	 * upload, built from the module, the folder path, the name and the content type.
	 */
	@GetMapping("/rest/arquivos-storage/url/upload")
	public ArquivoUrl getUrlUpload(@RequestParam(value = "modulo") Modulo modulo, 
			@RequestParam(value = "filePath") String filePath, 
			@RequestParam(value = "fileName") String fileName,
			@RequestParam(value = "contentType") String contentType);

	/**
	 * Takes the stored fullPath instead of a module and folder, unlike getUrlUpload.
	 */
	@GetMapping("/rest/arquivos-storage/url/download")
	public ArquivoUrl getUrlDownload(@RequestParam(value = "fullPath") String fullPath, 
			@RequestParam(value = "fileName") String fileName);
	
	/**
	 * Sends the same two parameters as getUrlDownload to the display route.
	 */
	@GetMapping("/rest/arquivos-storage/url/display")
	public ArquivoUrl getUrlDisplay(@RequestParam(value = "fullPath") String fullPath, 
			@RequestParam(value = "fileName") String fileName);
	
	@PostMapping(value = "/rest/arquivos-storage", consumes = "application/json")
    public ArquivoDTO create(@Valid @RequestBody ArquivoDTO adto);
    
    /**
     * Sends a multipart request with two parts, arquivo holding the DTO and file holding the
     * bytes. It shares its POST path with create and differs only in content type.
     */
    @PostMapping(value = "/rest/arquivos-storage", consumes = "multipart/form-data")
    public ArquivoDTO createWithFile(@RequestPart(value = "arquivo") ArquivoDTO adto,
    		@RequestPart(value = "file", required = true) MultipartFile file); 
    
    /**
     * Sends DELETE to rest/arquivos/{id}, the same route ArquivoFeignClient.del calls.
     */
    @RequestMapping(value = "rest/arquivos/{id}", method = RequestMethod.DELETE)
	public void delete(@PathVariable(value = "id") Long id);
}
