package br.com.ralronex.core.utils;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

/**
 * A page read from its JSON form; the page's own pageable and sort, and its derived properties,
 * are ignored.
 */
@JsonIgnoreProperties(value = { "pageable", "sort" }, ignoreUnknown = true)
public class EloPage<T> extends PageImpl<T> {

	private static final long serialVersionUID = 1L;

	@JsonCreator
	public EloPage(@JsonProperty("content") List<T> content, @JsonProperty("number") int number,
			@JsonProperty("size") int size, @JsonProperty("totalElements") long totalElements) {
		// number is zero-based, as in PageRequest, so number 1 with size 1 is the second record. A
		// size below one or a negative number makes PageRequest.of throw, and the JSON fails to
		// read.
		super(content, PageRequest.of(number, size), totalElements);
	}
}
