/*
 * A standalone, non-web Spring Boot run that builds the Feign clients through @EnableUnicoClient,
 * saves two pessoas and two leis through them, and prints each result. try-with-resources closes
 * the context, and with it the client beans, once the calls finish. It needs a server answering at
 * the configured address; a failed call ends main with that call's exception.
 */
package br.com.ralronex.unico.example;

import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.unico.EnableUnicoClient;
import br.com.ralronex.unico.client.LeiAtoFeignClient;
import br.com.ralronex.unico.client.PessoaFeignClient;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.PessoaDTO;

import java.time.LocalDate;
import java.util.List;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A caller of the clients: with no eureka-host set it reaches unico-api on localhost port 8761,
 * where the README starts the stand-in. Prints what each call returns.
 */
@SpringBootApplication
@EnableUnicoClient
public class UnicoClientExample {

	/**
	 * Passed explicitly to the calls that take an Authorization argument. No request is bound to
	 * the thread in this run, so the header relay has nothing to copy.
	 */
	private static final String AUTHORIZATION = "Bearer exemplo";

	public static void main(String[] args) {
		// WebApplicationType.NONE starts no embedded server, since this program only makes
		// outgoing calls.
		try (ConfigurableApplicationContext context = new SpringApplicationBuilder(UnicoClientExample.class)
				.web(WebApplicationType.NONE).properties("spring.main.banner-mode=off", "logging.level.root=WARN").run(args)) {
			PessoaFeignClient pessoas = context.getBean(PessoaFeignClient.class);
			PessoaDTO ana = pessoas.savePessoa(AUTHORIZATION, pessoa("Ana Souza", "111.111.111-11", LocalDate.of(2024, 3, 5)));
			PessoaDTO joao = pessoas.savePessoa(AUTHORIZATION, pessoa("João Lima", "222.222.222-22", LocalDate.of(2024, 8, 20)));
			System.out.println("savePessoa: " + ana + "\nsavePessoa: " + joao);
			System.out.println("findPessoaById: " + pessoas.findPessoaById(AUTHORIZATION, ana.getId()));
			JsonUpdatePartial nome = new JsonUpdatePartial();
			nome.setOp("replace");
			nome.setPath("/nome");
			nome.setValue("Ana Souza Lima");
			// Replaces only nome on Ana's record; the returned body shows the patched pessoa.
			System.out.println("patch: " + pessoas.patch(List.of(nome), ana.getId()).getBody());
			System.out.println("ativaContribuinte: " + pessoas.ativaContribuinte(joao.getId(), AUTHORIZATION).getBody());
			// Only Ana, registered on 2024-03-05, falls in the first half of 2024; João,
			// registered on 2024-08-20, falls outside it.
			System.out.println("findAllByDataCadastroBetween 2024-01-01..2024-06-30: "
					+ pessoas.findAllByDataCadastroBetween(LocalDate.of(2024, 1, 1), LocalDate.of(2024, 6, 30)));

			LeiAtoFeignClient leis = context.getBean(LeiAtoFeignClient.class);
			System.out.println("save: " + leis.save(lei("10/2024", LocalDate.of(2024, 2, 15))));
			System.out.println("save: " + leis.save(lei("25/2024", LocalDate.of(2024, 9, 1))));
			// Both leis belong to entidade 1 and are dated in 2024 (2024-02-15 and 2024-09-01), so
			// both fall within this range.
			System.out.println("list 2024-01-01..2024-12-31: " + leis.list(1L, LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 31)));
		}
	}

	private static PessoaDTO pessoa(String nome, String cpfCnpj, LocalDate dataCadastro) {
		PessoaDTO pessoa = new PessoaDTO();
		pessoa.setNome(nome);
		pessoa.setCpfCnpj(cpfCnpj);
		pessoa.setDataCadastro(dataCadastro);
		return pessoa;
	}

	private static LeiAtoDTO lei(String numero, LocalDate dataPublicacao) {
		LeiAtoDTO lei = new LeiAtoDTO();
		// Every lei built here belongs to entidade 1, the entidade that the list call asks for.
		lei.setEntidade(1L);
		lei.setNumero(numero);
		lei.setDataPublicacao(dataPublicacao);
		return lei;
	}
}
