/*
 * Exercises the record clients (arquivos, documentos, addresses, leis, pessoas and the lei type
 * lists) against the UnicoApiStub server, saving through each client and then reading, updating,
 * paging or deleting what was stored. TOKEN is passed where a client method takes the
 * Authorization value as an argument. The server keeps records for the whole shared test context,
 * so each query filters on values that only its own test uses.
 */
package br.com.ralronex.unico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.ArquivoFeignClient;
import br.com.ralronex.unico.client.BairroFeignClient;
import br.com.ralronex.unico.client.CidadeFeignClient;
import br.com.ralronex.unico.client.DocumentoFeignClient;
import br.com.ralronex.unico.client.DocumentoPessoaFeignClient;
import br.com.ralronex.unico.client.LeiAtoFeignClient;
import br.com.ralronex.unico.client.LogradouroFeignClient;
import br.com.ralronex.unico.client.PessoaFeignClient;
import br.com.ralronex.unico.client.TipoLeiDocumentoFeignClient;
import br.com.ralronex.unico.client.TipoLeiEscopoFeignClient;
import br.com.ralronex.unico.client.TipoLeiNaturezaFeignClient;
import br.com.ralronex.unico.client.dto.BairroDTO;
import br.com.ralronex.unico.client.dto.CidadeDTO;
import br.com.ralronex.unico.client.dto.DocumentoDTO;
import br.com.ralronex.unico.client.dto.DocumentoPessoaDTO;
import br.com.ralronex.unico.client.dto.EloArquivoDTO;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.LogradouroDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.PublicacaoOrgaoOficialAMDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockMultipartFile;

import feign.FeignException;

class RecordClientsTest extends UnicoApiStubTest {

	private static final String TOKEN = "Bearer t";

	@Autowired
	private ArquivoFeignClient arquivos;
	@Autowired
	private DocumentoFeignClient documentos;
	@Autowired
	private DocumentoPessoaFeignClient documentoPessoas;
	@Autowired
	private BairroFeignClient bairros;
	@Autowired
	private CidadeFeignClient cidades;
	@Autowired
	private LogradouroFeignClient logradouros;
	@Autowired
	private LeiAtoFeignClient leis;
	@Autowired
	private PessoaFeignClient pessoas;
	@Autowired
	private TipoLeiDocumentoFeignClient tiposDocumento;
	@Autowired
	private TipoLeiEscopoFeignClient tiposEscopo;
	@Autowired
	private TipoLeiNaturezaFeignClient tiposNatureza;

	@Test
	void arquivos() {
		// ata goes in as a plain JSON record; foto goes in as a multipart upload whose result is
		// just the new id.
		Long ata = arquivos.post(dto(EloArquivoDTO.class, Map.of("nome", "ata.pdf", "dataCriacao", "2024-03-01"))).getId();
		Long foto = arquivos.postFile(new MockMultipartFile("file", "foto.png", "image/png", new byte[] { 1 }), "2024-03-02");
		// Both terms joined by ";" must match. ata differs in both name and date, so only foto is
		// found.
		EloPage<EloArquivoDTO> found = arquivos.findByRSQL("nome==foto.png;dataCriacao==2024-03-02");
		assertEquals(List.of(foto), found.map(EloArquivoDTO::getId).getContent());
		assertEquals("ata.pdf", arquivos.get(ata).getNome());
		arquivos.del(ata);
		// Reading an id after deleting it must fail with 404.
		assertThrows(FeignException.NotFound.class, () -> arquivos.get(ata));
	}

	@Test
	void documentos() {
		Long id = documentos.save(dto(DocumentoDTO.class, Map.of("descricao", "RG"))).getId();
		assertEquals("CNH", documentos.update(dto(DocumentoDTO.class, Map.of("descricao", "CNH")), id).getDescricao());
		documentos.delete(id);
		// A second delete of the same id must fail with 404, which shows the first one really
		// removed it.
		assertThrows(FeignException.NotFound.class, () -> documentos.delete(id));
		DocumentoPessoaDTO link = documentoPessoas.save(dto(DocumentoPessoaDTO.class, Map.of("pessoa", 1, "documento", id, "numero", "12")));
		link.setNumero("34");
		// The number changed on the saved copy is sent back under the link's own id and must be
		// echoed in the reply.
		assertEquals("34", documentoPessoas.update(link, link.getId()).getNumero());
		documentoPessoas.delete(link.getId());
		assertThrows(FeignException.NotFound.class, () -> documentoPessoas.delete(link.getId()));
	}

	@Test
	void enderecos() {
		// One name map is reused to build all three address DTOs, so each reply must carry
		// "Centro".
		Map<String, String> nome = Map.of("nome", "Centro");
		BairroDTO bairro = bairros.saveBairro(TOKEN, dto(BairroDTO.class, nome));
		CidadeDTO cidade = cidades.saveCidade(TOKEN, dto(CidadeDTO.class, nome));
		LogradouroDTO logradouro = logradouros.saveLogradouro(TOKEN, dto(LogradouroDTO.class, nome));
		assertEquals(List.of("Centro", "Centro", "Centro"), List.of(bairro.getNome(), cidade.getNome(), logradouro.getNome()));
		// Each save must return an id assigned by the server.
		assertTrue(bairro.getId() != null && cidade.getId() != null && logradouro.getId() != null);
	}

	@Test
	void leis() {
		LeiAtoDTO lei = leis.save(dto(LeiAtoDTO.class, Map.of("entidade", 7, "numero", "1/2020", "dataPublicacao", "2020-01-31")));
		lei.setNumero("2/2020");
		assertEquals("2/2020", leis.update(lei, lei.getId()).getNumero());
		// fora is in the same entidade 7 but published in 2021; outra is in entidade 8.
		Long fora = leis.save(dto(LeiAtoDTO.class, Map.of("entidade", 7, "numero", "3/2021", "dataPublicacao", "2021-02-01"))).getId();
		Long outra = leis.save(dto(LeiAtoDTO.class, Map.of("entidade", 8, "numero", "4/2020", "dataPublicacao", "2020-06-01"))).getId();
		// The filter entidade==7 leaves two leis, lei then fora, in the order they were saved.
		// Page 1 (zero-based) with size 1 holds only the second one, fora, and totalElements is 2.
		EloPage<LeiAtoDTO> page = leis.findAll("entidade==7", PageRequest.of(1, 1));
		// The list mixes Integer and Long because getNumber and getSize give int and
		// getTotalElements gives long. List equality compares the boxed values with equals, so 2
		// would not equal 2L.
		assertEquals(List.of(1, 1, 2L), List.of(page.getNumber(), page.getSize(), page.getTotalElements()));
		assertEquals(fora, page.getContent().get(0).getId());
		// findOne returns an Optional here, and it must hold the lei as updated to 2/2020.
		assertEquals(lei, leis.findOne(lei.getId()).get());
		LocalDate inicio = LocalDate.of(2020, 1, 31), fim = LocalDate.of(2020, 12, 31);
		// The range 2020-01-31..2020-12-31 includes lei, which was published on its first day, and
		// leaves out fora (2021) and outra (entidade 8).
		assertEquals(List.of(lei), leis.list(7L, inicio, fim));
		List<PublicacaoOrgaoOficialAMDTO> publicacoes = leis.findAllPublicacaoOrgaoOficialAMDTOByEntidadeDataPublicacaoBetween(7L, inicio, fim);
		// Each publication carries the lei's id as leiAto and its current number. The date equals
		// inicio because lei was published on 2020-01-31.
		assertEquals(List.of(dto(PublicacaoOrgaoOficialAMDTO.class, Map.of("leiAto", lei.getId(), "numero", "2/2020", "dataPublicacao", inicio))), publicacoes);
		leis.delete(outra);
		// Asking for a deleted id must fail with 404 instead of giving an empty Optional.
		assertThrows(FeignException.NotFound.class, () -> leis.findOne(outra));
	}

	@Test
	void pessoas() {
		PessoaDTO ana = pessoas.savePessoa(TOKEN, dto(PessoaDTO.class, Map.of("nome", "Ana", "cpfCnpj", "111", "dataCadastro", "1990-05-10")));
		pessoas.savePessoa(TOKEN, dto(PessoaDTO.class, Map.of("nome", "Bia", "cpfCnpj", "222", "dataCadastro", "1991-05-10")));
		assertEquals(ana, pessoas.findPessoaById(TOKEN, ana.getId()));
		// Only Ana has cpfCnpj 111, so the page wrapped in the ResponseEntity holds just her.
		assertEquals(List.of(ana), pessoas.findPessoaByRSQL(TOKEN, "cpfCnpj==111").getBody().getContent());
		// A replace on /nome changes only that top-level field.
		assertEquals("Ana Maria", pessoas.patch(List.of(dto(JsonUpdatePartial.class, Map.of("op", "replace", "path", "/nome", "value", "Ana Maria"))), ana.getId()).getBody().getNome());
		// This overload also takes the token; an add on an existing field overwrites its value.
		assertEquals("333", pessoas.patch(List.of(dto(JsonUpdatePartial.class, Map.of("op", "add", "path", "/cpfCnpj", "value", "333"))), ana.getId(), TOKEN).getBody().getCpfCnpj());
		assertTrue(pessoas.ativaProtocolo(ana.getId(), TOKEN).getBody().getProtocolo());
		PessoaDTO ativa = pessoas.ativaContribuinte(ana.getId(), TOKEN).getBody();
		// Flags accumulate: activating contribuinte keeps the protocolo flag that was set just
		// before it.
		assertTrue(ativa.getProtocolo() && ativa.getContribuinte());
		// Only Ana's registration date, 1990-05-10, falls within 1990, so the list holds her
		// record with both flags and the patched fields.
		assertEquals(List.of(ativa), pessoas.findAllByDataCadastroBetween(LocalDate.of(1990, 1, 1), LocalDate.of(1990, 12, 31)));
	}

	@Test
	void tiposDeLei() {
		// Each type is seeded once, so get(0) depends on no other test putting records of these
		// three kinds.
		put("rest/tipoLeiDocumentos", Map.of("descricao", "Decreto"));
		put("rest/tipoLeiEscopos", Map.of("descricao", "Municipal"));
		put("rest/tipoLeiNaturezas", Map.of("descricao", "Ordinária"));
		assertEquals("Decreto", tiposDocumento.findTiposDocumentoLegal().get(0).getDescricao());
		assertEquals("Municipal", tiposEscopo.findTiposEscopo().get(0).getDescricao());
		assertEquals("Ordinária", tiposNatureza.findTiposNatureza().get(0).getDescricao());
	}
}
