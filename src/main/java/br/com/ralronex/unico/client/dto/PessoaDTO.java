/*
 * A pessoa: id, name, cpfCnpj and registration date, plus two Boolean flags that stay null until
 * they are set.
 */
package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.Data;

@Data
public class PessoaDTO {
	private Long id;
	private String nome;
	private String cpfCnpj;
	private LocalDate dataCadastro;
	private Boolean protocolo;
	private Boolean contribuinte;
}
