/*
 * Checks that @EnableUnicoClient on the test caller registers exactly seventeen @FeignClient
 * beans, and that the context can build each of them.
 */
package br.com.ralronex.unico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.ApplicationContext;

class EnableUnicoClientTest extends UnicoApiStubTest {

	@Autowired
	private ApplicationContext context;

	@Test
	void registersEveryClient() {
		String[] clients = context.getBeanNamesForAnnotation(FeignClient.class);
		// This count must change whenever a client interface is added to or removed from the
		// scanned set.
		assertEquals(17, clients.length);
		for (String client : clients) {
			assertNotNull(context.getBean(client));
		}
	}
}
