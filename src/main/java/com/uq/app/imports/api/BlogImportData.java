/*
 * Declares a class with no fields or methods of its own.
 */
package com.uq.app.imports.api;

public class BlogImportData {

}
