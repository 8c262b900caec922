package br.com.ralronex.unico;

import br.com.ralronex.unico.stub.UnicoApiStub;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * The context every client test shares: the unico-api stand-in on a random port, and a caller
 * with @EnableUnicoClient pointed at it.
 */
@SpringBootTest(classes = { UnicoApiStub.class, UnicoApiStubTest.Caller.class }, webEnvironment = WebEnvironment.RANDOM_PORT,
		properties = { "eureka-host=http://localhost:${local.server.port}" })
abstract class UnicoApiStubTest {

	// Carries @EnableUnicoClient so the clients are registered in this test context.
	@EnableUnicoClient
	static class Caller {
	}

	@Autowired
	private TestRestTemplate rest;
	@Autowired
	private ObjectMapper json;

	/**
	 * Puts a record in through the stand-in's generic POST; returns its id.
	 */
	Long put(String path, Map<String, ?> record) {
		// Jackson reads a small JSON number in a Map as Integer, hence the cast to Number.
		return ((Number) rest.postForObject("/unico-api/" + path, record, Map.class).get("id")).longValue();
	}

	int count(String path) {
		return rest.getForObject("/unico-api/" + path + "/all", Object[].class).length;
	}

	<T> T dto(Class<T> type, Map<String, ?> fields) {
		// Spring's mapper turns ISO date strings such as 2020-01-31 into LocalDate fields.
		return json.convertValue(fields, type);
	}
}
