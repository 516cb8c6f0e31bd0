/*
 * Three boxed integer dimensions (depth, height and width) bound to XML by JAXB in that element
 * order.
 */
package io.nemesis.platform.module.delivery.speedy.core.wsdl.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "size", propOrder = {"depth", "height", "width"})
public class Size {
    // Boxed Integer, so each dimension can be left unset and stays null. The setters make no range
    // checks, so zero or negative values pass through unchanged.
    protected Integer depth;
    protected Integer height;
    protected Integer width;


    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer value) {
        this.depth = value;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer value) {
        this.height = value;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer value) {
        this.width = value;
    }
}
