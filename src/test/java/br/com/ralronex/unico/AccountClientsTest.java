/*
 * Checks the account-side clients (sign-in, users, entidades, cargos, unidades and file storage)
 * against the UnicoApiStub server that UnicoApiStubTest starts. Each test seeds records with
 * put(), which posts straight to that server, then reads them back through the injected Feign
 * clients and compares fields. Calls that need a signed-in user get their Authorization header by
 * binding a mock servlet request to the thread, which the header relay interceptor copies. Every
 * test in the shared context writes to one store and one id counter, so the tests compare against
 * the ids put() returns and never against fixed numbers.
 */
package br.com.ralronex.unico;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.unico.client.ArquivoStorageFeignClient;
import br.com.ralronex.unico.client.AuthenticationClientUnicoFeign;
import br.com.ralronex.unico.client.CargoFeignClient;
import br.com.ralronex.unico.client.EntidadeFeignClient;
import br.com.ralronex.unico.client.UnidadeFeignClient;
import br.com.ralronex.unico.client.UsuarioFeignClient;
import br.com.ralronex.unico.client.domain.UsuarioDTO;
import br.com.ralronex.unico.client.dto.ArquivoDTO;
import br.com.ralronex.unico.client.dto.CheckUsuarioUnidadeDTO;
import br.com.ralronex.unico.client.dto.LoginDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.client.dto.SearchUsuarioUnidadeDTO;
import br.com.ralronex.unico.client.dto.UnidadeDTO;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import feign.FeignException;

class AccountClientsTest extends UnicoApiStubTest {

	@Autowired
	private AuthenticationClientUnicoFeign authentication;
	@Autowired
	private UsuarioFeignClient usuarios;
	@Autowired
	private EntidadeFeignClient entidades;
	@Autowired
	private CargoFeignClient cargos;
	@Autowired
	private UnidadeFeignClient unidades;
	@Autowired
	private ArquivoStorageFeignClient storage;

	@Test
	void authenticationRelaysEachUsersToken() {
		// The two users get different authorities, so each lookup proves the token picked out its
		// own user and not just any signed-in one.
		put("api/usuarios", Map.of("username", "ana", "password", "a1", "nome", "Ana", "authorities", List.of("ADMIN")));
		put("api/usuarios", Map.of("username", "bia", "password", "b2", "nome", "Bia", "authorities", List.of("USER")));
		assertEquals(Set.of("ADMIN"), authoritiesInRequest("ana", "a1"));
		assertEquals(Set.of("USER"), authoritiesInRequest("bia", "b2"));
		// The right user with the other user's password matches no record, so sign-in is refused
		// with 401, which Feign raises as FeignException.Unauthorized.
		assertThrows(FeignException.Unauthorized.class, () -> authentication.authenticate(dto(LoginDTO.class, Map.of("username", "ana", "password", "b2"))));
		// No request is bound to the thread at this point, so no Authorization header is relayed
		// and the call is refused.
		assertThrows(FeignException.Unauthorized.class, authentication::getAuthorities);
	}

	/**
	 * Signs in, then binds a mock request carrying "Bearer <token>" to this thread so that the
	 * next calls go out with it. The finally block unbinds it, so later calls in the same test run
	 * with no header.
	 */
	private Set<String> authoritiesInRequest(String username, String password) {
		String token = authentication.authenticate(dto(LoginDTO.class, Map.of("username", username, "password", password))).getToken();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("Authorization", "Bearer " + token);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			// Confirms that the token resolves to this user before its authorities are trusted.
			assertEquals(username, authentication.getUsuario().getUsername());
			return authentication.getAuthorities();
		} finally {
			RequestContextHolder.resetRequestAttributes();
		}
	}

	@Test
	void usuarioByUsername() {
		// put() returns the id the server assigned, and that id must come back from the lookup by
		// username along with the name.
		Long id = put("api/usuarios", Map.of("username", "caio", "nome", "Caio"));
		UsuarioDTO usuario = usuarios.getUsuarioByUsername("caio");
		assertEquals(List.of(id, "Caio"), List.of(usuario.getId(), usuario.getNome()));
	}

	@Test
	void entidades() {
		// These bytes travel as Base64 text inside the entidade record and must come back
		// unchanged from getBrasao.
		byte[] brasao = { (byte) 0x89, 'P', 'N', 'G' };
		Long outra = put("api/entidades", Map.of("nome", "Câmara", "principal", false));
		Long principal = put("api/entidades", Map.of("nome", "Prefeitura", "principal", true, "brasao", Base64.getEncoder().encodeToString(brasao)));
		assertEquals("Câmara", entidades.findOne(outra).getNome());
		// Only the second entidade has principal true, so the principal lookup must return its id.
		assertEquals(principal, entidades.findEntidadePrincipal().getId());
		assertArrayEquals(brasao, entidades.getBrasao().readAllBytes());
	}

	@Test
	void cargoPorCpf() {
		// The cpf is stored and queried with its dots and dash, so the lookup must match the
		// formatted text exactly.
		put("rest/cargo", Map.of("cpf", "123.456.789-00", "descricao", "Secretário"));
		assertEquals("Secretário", cargos.getCargoPorCpf("123.456.789-00").getDescricao());
	}

	@Test
	void unidades() {
		put("rest/pessoas", Map.of("nome", "Rui", "cpfCnpj", "01"));
		put("rest/pessoas", Map.of("nome", "Lia", "cpfCnpj", "02"));
		// SEC belongs to entidade 1, with 01 (Rui) responsible and both people as members. GAB
		// belongs to entidade 2, with 02 (Lia) responsible and as its only member.
		put("rest/unidade", Map.of("codigo", "SEC", "descricao", "Secretaria", "entidade", 1, "responsavel", "01", "usuarios", List.of("01", "02")));
		put("rest/unidade", Map.of("codigo", "GAB", "descricao", "Gabinete", "entidade", 2, "responsavel", "02", "usuarios", List.of("02")));
		assertEquals("Secretaria", unidades.getUnidadeByCodigo("SEC", 1L).getDescricao());
		// Lia (02) is a member of both units, but asking within entidade 2 limits the match to
		// GAB.
		assertEquals("GAB", unidades.getUnidadeByPessoa("02", 2L).getCodigo());
		// Rui (01) is listed among SEC's usuarios and SEC is in entidade 1, so the check is true.
		assertTrue(unidades.checkUsuarioPertenceAUnidade(dto(CheckUsuarioUnidadeDTO.class, Map.of("cpfCnpj", "01", "unidade", "SEC")), 1L));
		// The expected order follows the order in which the two people were put in, Rui before
		// Lia.
		assertEquals(List.of("Rui", "Lia"), nomes(unidades.getUsuariosFromLotacao("SEC", 1L)));
		assertEquals("Lia", unidades.getResponsavelFromUnidade("GAB", 2L).getNome());
		// The fragment "Secre" appears only in SEC's descricao among the unidades of entidade 1.
		assertEquals(List.of("SEC"), unidades.searchUnidade("Secre", 1L).stream().map(UnidadeDTO::getCodigo).collect(Collectors.toList()));
		SearchUsuarioUnidadeDTO search = dto(SearchUsuarioUnidadeDTO.class, Map.of("unidades", List.of("SEC"), "nome", "Li"));
		// Both people are SEC members, but only "Lia" contains "Li", so Rui is filtered out.
		assertEquals(List.of("Lia"), nomes(unidades.searchUsuariosInUnidades(search, 1L)));
	}

	private static List<String> nomes(List<PessoaDTO> pessoas) {
		return pessoas.stream().map(PessoaDTO::getNome).collect(Collectors.toList());
	}

	@Test
	void arquivoStorage() {
		// The create call sends only the DTO. The createWithFile call sends the DTO together with
		// the file, and the content type expected back is the uploaded file's, because the DTO
		// sets none.
		ArquivoDTO arquivo = storage.create(dto(ArquivoDTO.class, Map.of("nome", "edital.pdf", "fullPath", "unico/editais")));
		ArquivoDTO enviado = storage.createWithFile(dto(ArquivoDTO.class, Map.of("nome", "mapa.png")),
				new MockMultipartFile("file", "mapa.png", "image/png", new byte[] { 1 }));
		assertEquals(List.of("mapa.png", "image/png"), List.of(enviado.getNome(), enviado.getContentType()));
		// Lombok's @Data equals compares field by field, so every field of the created record must
		// round-trip.
		assertEquals(arquivo, storage.findOne(arquivo.getId()));
		// The upload URL is built from the module's enum name, the folder and the file name, while
		// download and display take one full path. Only the end of each URL is checked, since its
		// host and port follow the random test port.
		assertTrue(storage.getUrlUpload(Modulo.UNICO, "editais", "edital.pdf", "application/pdf").getUrl().endsWith("/upload/UNICO/editais/edital.pdf"));
		assertTrue(storage.getUrlDownload("unico/editais", "edital.pdf").getUrl().endsWith("/download/unico/editais/edital.pdf"));
		assertTrue(storage.getUrlDisplay("unico/mapas", "mapa.png").getUrl().endsWith("/display/unico/mapas/mapa.png"));
		storage.delete(arquivo.getId());
		// After the delete, the same id must answer 404.
		assertThrows(FeignException.NotFound.class, () -> storage.findOne(arquivo.getId()));
		// Counting before and after, rather than expecting a fixed number, keeps the check
		// independent of arquivos that other tests stored.
		int stored = count("rest/arquivos");
		// A blank nome breaks @NotBlank, so bean validation must reject the call before anything
		// is stored, leaving the count unchanged.
		assertThrows(ConstraintViolationException.class, () -> storage.create(dto(ArquivoDTO.class, Map.of("nome", " "))));
		assertEquals(stored, count("rest/arquivos"));
	}
}
