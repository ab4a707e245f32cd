// Stand-in for the Spout API's texture: an image drawn from a URL.
package org.getspout.spoutapi.gui;

public class GenericTexture extends GenericWidget {

    private String url = "";
    private RenderPriority priority;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPriority(RenderPriority priority) {
        this.priority = priority;
    }

    @Override
    protected String content() {
        return url;
    }
}
