/*
 * Checked exception that carries only a message describing the malformed XML.
 */
package com.gartador.stocktrader.exception;

/**
 * Thrown when an XML resource does not have the form its reader expects.
 */
public class XmlFormatException extends Exception {

    public XmlFormatException(String message) {
        super(message);
    }
}
