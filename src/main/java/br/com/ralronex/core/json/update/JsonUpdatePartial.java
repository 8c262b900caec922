/*
 * One JSON Patch step: the op name, a slash path and its value.
 */
package br.com.ralronex.core.json.update;

import lombok.Data;

@Data
public class JsonUpdatePartial {
	private String op;
	private String path;
	private Object value;
}
