package br.com.ralronex.console.dto;

/**
 * Modules of the system; sent by name, e.g. as the modulo parameter of a storage URL.
 */
public enum Modulo {
	/**
	 * The constant's name is what gets sent, e.g. UNICO in /upload/UNICO/..., so renaming it
	 * changes requests.
	 */
	UNICO
}
