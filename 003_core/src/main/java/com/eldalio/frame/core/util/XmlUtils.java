/*
 * Serializes an object to indented XML with Jackson, under a root element named xml.
 */
package com.eldalio.frame.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public class XmlUtils {
    public static String toXml(Object obj) {
        XmlMapper xmlMapper = new XmlMapper();
        ObjectWriter objectWriter = xmlMapper.writer().withDefaultPrettyPrinter().withRootName("xml");
        try {
            return objectWriter.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // Serialization failures are rethrown as an unchecked RuntimeException that wraps the
            // cause.
            throw new RuntimeException(e);
        }
    }
}
