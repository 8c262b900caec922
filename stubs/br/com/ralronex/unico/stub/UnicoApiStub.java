package br.com.ralronex.unico.stub;

import br.com.ralronex.core.utils.EloPage;

import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * Stand-in for the unico-api server, which can't be had here: it keeps the records sent to it in
 * memory, as JSON objects per resource, and answers the clients' calls from them. Sign-in is a
 * plain stand-in: a random token for a user put in under api/usuarios.
 */
@SpringBootApplication
@RestController
@RequestMapping("/unico-api")
public class UnicoApiStub {

	private static final String RESOURCE = "/{prefix:api|rest}/{resource}";

	private final Map<String, Map<Long, Map<String, Object>>> records = new ConcurrentHashMap<>();
	private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong();

	public static void main(String[] args) {
		new SpringApplicationBuilder(UnicoApiStub.class).properties("server.port=8761").run(args);
	}

	@PostMapping(RESOURCE)
	public Map<String, Object> create(@PathVariable String resource, @RequestBody Map<String, Object> record) {
		long id = ids.incrementAndGet();
		record.put("id", id);
		store(resource).put(id, record);
		return record;
	}

	@GetMapping(RESOURCE + "/{id}")
	public Map<String, Object> get(@PathVariable String resource, @PathVariable Long id) {
		return found(store(resource).get(id), HttpStatus.NOT_FOUND);
	}

	@PutMapping(RESOURCE + "/{id}")
	public Map<String, Object> update(@PathVariable String resource, @PathVariable Long id, @RequestBody Map<String, Object> record) {
		get(resource, id);
		record.put("id", id);
		store(resource).put(id, record);
		return record;
	}

	@DeleteMapping(RESOURCE + "/{id}")
	public void delete(@PathVariable String resource, @PathVariable Long id) {
		found(store(resource).remove(id), HttpStatus.NOT_FOUND);
	}

	@GetMapping(RESOURCE + "/all")
	public List<Map<String, Object>> all(@PathVariable String resource) {
		return List.copyOf(store(resource).values());
	}

	/**
	 * RSQL search of field==value terms joined by ;, paged.
	 */
	@GetMapping(RESOURCE)
	public EloPage<Map<String, Object>> search(@PathVariable String resource, @RequestParam(required = false) String search,
			@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "20") int size) {
		List<Map<String, Object>> matches = all(resource).stream().filter(record -> search == null || Arrays.stream(search.split(";"))
				.allMatch(term -> is(record, term.substring(0, term.indexOf("==")), term.substring(term.indexOf("==") + 2))))
				.collect(Collectors.toList());
		int from = Math.min(page * size, matches.size());
		return new EloPage<>(matches.subList(from, Math.min(from + size, matches.size())), page, size, matches.size());
	}

	@PostMapping(value = "/rest/arquivos", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	public Object postFile(@RequestPart MultipartFile file, @RequestParam String dataCriacao) {
		return create("arquivos", record("nome", file.getOriginalFilename(), "dataCriacao", dataCriacao,
				"contentType", file.getContentType())).get("id");
	}

	@PostMapping(value = "/rest/arquivos-storage", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	public Map<String, Object> createWithFile(@RequestPart Map<String, Object> arquivo, @RequestPart MultipartFile file) {
		arquivo.put("contentType", file.getContentType());
		return create("arquivos", arquivo);
	}

	/**
	 * An address on this server for the upload, download or display of one file.
	 */
	@GetMapping("/rest/arquivos-storage/url/{action}")
	public Map<String, Object> url(@PathVariable String action, @RequestParam(required = false) String modulo,
			@RequestParam(required = false) String filePath, @RequestParam(required = false) String fullPath,
			@RequestParam String fileName) {
		String path = modulo == null ? fullPath : modulo + "/" + filePath;
		return record("url", ServletUriComponentsBuilder.fromCurrentContextPath()
				.path("/unico-api/files/" + action + "/" + path + "/" + fileName).toUriString());
	}

	@GetMapping("/rest/leiatos/filter")
	public List<Map<String, Object>> leis(@RequestParam Long entidade, @RequestParam String dataInicial, @RequestParam String dataFinal) {
		return between(all("leiatos").stream().filter(lei -> is(lei, "entidade", entidade)), "dataPublicacao", dataInicial, dataFinal);
	}

	@GetMapping("/rest/leiatos/filter-publicacao-orgao-oficial")
	public List<Map<String, Object>> publicacoes(@RequestParam Long entidade, @RequestParam String dataInicial,
			@RequestParam String dataFinal) {
		return leis(entidade, dataInicial, dataFinal).stream()
				.map(lei -> record("leiAto", lei.get("id"), "numero", lei.get("numero"), "dataPublicacao", lei.get("dataPublicacao")))
				.collect(Collectors.toList());
	}

	/**
	 * Applies each add, replace or remove whose path names a top-level field.
	 */
	@PatchMapping(value = "/rest/pessoas/{id}", consumes = "application/json-patch+json")
	public Map<String, Object> patch(@PathVariable Long id, @RequestBody List<Map<String, Object>> operations) {
		Map<String, Object> pessoa = get("pessoas", id);
		for (Map<String, Object> operation : operations) {
			String op = (String) operation.get("op"), path = (String) operation.get("path");
			if (path.lastIndexOf('/') == 0 && (op.equals("add") || op.equals("replace"))) {
				pessoa.put(path.substring(1), operation.get("value"));
			} else if (path.lastIndexOf('/') == 0 && op.equals("remove")) {
				pessoa.remove(path.substring(1));
			}
		}
		return pessoa;
	}

	@PutMapping("/rest/pessoas/{id}/{flag:protocolo|contribuinte}")
	public Map<String, Object> activate(@PathVariable Long id, @PathVariable String flag) {
		Map<String, Object> pessoa = get("pessoas", id);
		pessoa.put(flag, true);
		return pessoa;
	}

	@GetMapping("/rest/pessoas/filter")
	public List<Map<String, Object>> pessoas(@RequestParam String dataInicial, @RequestParam String dataFinal) {
		return between(all("pessoas").stream(), "dataCadastro", dataInicial, dataFinal);
	}

	@PostMapping("/api/authenticate")
	public Map<String, Object> authenticate(@RequestBody Map<String, Object> login) {
		Map<String, Object> usuario = found(all("usuarios").stream().filter(u -> is(u, "username", login.get("username"))
				&& is(u, "password", login.get("password"))).findFirst().orElse(null), HttpStatus.UNAUTHORIZED);
		String token = UUID.randomUUID().toString();
		tokens.put(token, usuario);
		return record("token", token);
	}

	@GetMapping("/api/usuarios/me")
	public Map<String, Object> usuario(@RequestHeader(name = HttpHeaders.AUTHORIZATION, required = false) String authorization) {
		return found(Optional.ofNullable(authorization).filter(value -> value.startsWith("Bearer "))
				.map(value -> tokens.get(value.substring(7))).orElse(null), HttpStatus.UNAUTHORIZED);
	}

	@GetMapping("/rest/usuarios/authorities")
	public Object authorities(@RequestHeader(name = HttpHeaders.AUTHORIZATION, required = false) String authorization) {
		return usuario(authorization).get("authorities");
	}

	@GetMapping("/api/usuarios/byname/{username}")
	public Map<String, Object> usuarioByName(@PathVariable String username) {
		return one(all("usuarios").stream().filter(usuario -> is(usuario, "username", username)));
	}

	@GetMapping("/rest/cargo/por-cpf/{cpf}")
	public Map<String, Object> cargo(@PathVariable String cpf) {
		return one(all("cargo").stream().filter(cargo -> is(cargo, "cpf", cpf)));
	}

	@GetMapping("/api/entidades/principal/entidade")
	public Map<String, Object> principal() {
		return one(all("entidades").stream().filter(entidade -> is(entidade, "principal", true)));
	}

	@GetMapping(value = "/rest/entidades/principal/brasao", produces = MediaType.IMAGE_PNG_VALUE)
	public byte[] brasao() {
		return Base64.getDecoder().decode((String) principal().get("brasao"));
	}

	@GetMapping("/rest/unidade/{codigo}")
	public Map<String, Object> unidade(@PathVariable String codigo, @RequestHeader Long entidade) {
		return one(unidades(entidade).filter(unidade -> is(unidade, "codigo", codigo)));
	}

	@GetMapping("/rest/unidade/por-usuario/{cpfCnpj}")
	public Map<String, Object> unidadeByUsuario(@PathVariable String cpfCnpj, @RequestHeader Long entidade) {
		return one(unidades(entidade).filter(unidade -> usuarios(unidade).contains(cpfCnpj)));
	}

	@PostMapping("/rest/unidade/usuario-pertence-unidade")
	public boolean pertence(@RequestBody Map<String, Object> check, @RequestHeader Long entidade) {
		return unidades(entidade).anyMatch(unidade -> is(unidade, "codigo", check.get("unidade"))
				&& usuarios(unidade).contains(check.get("cpfCnpj")));
	}

	@GetMapping("/rest/unidade/{codigo}/usuarios")
	public List<Map<String, Object>> usuariosFromUnidade(@PathVariable String codigo, @RequestHeader Long entidade) {
		return pessoas(unidade(codigo, entidade)).collect(Collectors.toList());
	}

	@GetMapping("/rest/unidade/{codigo}/responsavel")
	public Map<String, Object> responsavel(@PathVariable String codigo, @RequestHeader Long entidade) {
		Object cpfCnpj = unidade(codigo, entidade).get("responsavel");
		return one(all("pessoas").stream().filter(pessoa -> is(pessoa, "cpfCnpj", cpfCnpj)));
	}

	@GetMapping("/rest/unidade")
	public List<Map<String, Object>> searchUnidade(@RequestParam(defaultValue = "") String search, @RequestHeader Long entidade) {
		return unidades(entidade).filter(unidade -> String.valueOf(unidade.get("codigo")).contains(search)
				|| String.valueOf(unidade.get("descricao")).contains(search)).collect(Collectors.toList());
	}

	@PostMapping("/rest/unidade/search-usuarios")
	public List<Map<String, Object>> searchUsuarios(@RequestBody Map<String, Object> search, @RequestHeader Long entidade) {
		List<?> codigos = (List<?>) search.get("unidades");
		String nome = (String) search.get("nome");
		return unidades(entidade).filter(unidade -> codigos.contains(unidade.get("codigo"))).flatMap(this::pessoas).distinct()
				.filter(pessoa -> nome == null || String.valueOf(pessoa.get("nome")).contains(nome)).collect(Collectors.toList());
	}

	private Map<Long, Map<String, Object>> store(String resource) {
		return records.computeIfAbsent(resource.equals("arquivos-storage") ? "arquivos" : resource, name -> new ConcurrentSkipListMap<>());
	}

	private Stream<Map<String, Object>> unidades(Long entidade) {
		return all("unidade").stream().filter(unidade -> is(unidade, "entidade", entidade));
	}

	private Stream<Map<String, Object>> pessoas(Map<String, Object> unidade) {
		return all("pessoas").stream().filter(pessoa -> usuarios(unidade).contains(pessoa.get("cpfCnpj")));
	}

	private static List<?> usuarios(Map<String, Object> unidade) {
		return (List<?>) unidade.getOrDefault("usuarios", List.of());
	}

	private static List<Map<String, Object>> between(Stream<Map<String, Object>> records, String field, String from, String to) {
		return records.filter(record -> record.get(field) != null && String.valueOf(record.get(field)).compareTo(from) >= 0
				&& String.valueOf(record.get(field)).compareTo(to) <= 0).collect(Collectors.toList());
	}

	private static boolean is(Map<String, Object> record, String field, Object value) {
		return String.valueOf(value).equals(String.valueOf(record.get(field)));
	}

	private static Map<String, Object> one(Stream<Map<String, Object>> records) {
		return found(records.findFirst().orElse(null), HttpStatus.NOT_FOUND);
	}

	private static <T> T found(T value, HttpStatus status) {
		if (value == null) {
			throw new ResponseStatusException(status);
		}
		return value;
	}

	private static Map<String, Object> record(Object... fields) {
		Map<String, Object> record = new LinkedHashMap<>();
		for (int i = 0; i < fields.length; i += 2) {
			record.put((String) fields[i], fields[i + 1]);
		}
		return record;
	}
}
