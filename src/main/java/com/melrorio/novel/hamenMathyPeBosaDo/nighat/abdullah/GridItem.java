package com.melrorio.novel.hamenMathyPeBosaDo.nighat.abdullah;

/**
 * One page of the book: the raw resource id of its image.
 */
public class GridItem {

    /**
     * Zero until setImage is called, and zero is never a valid resource id.
     */
    private int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
