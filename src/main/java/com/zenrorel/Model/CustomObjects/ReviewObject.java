/*
 * Carries one review between screens as plain fields with getters and setters. It implements
 * Serializable and holds only strings and primitives, so a whole object can be written into an
 * Intent extra. The no-argument constructor gives every string a non-null default, so a review
 * filled in only partly still reads back without nulls.
 */
package com.zenrorel.Model.CustomObjects;

import java.io.Serializable;

/**
 * A customer review as the review list gives it. Serializable so that it can go into an Intent
 * extra.
 */
public class ReviewObject implements Serializable {

    // region Class Variables
    String reviewId;
    String link;
    float rating;
    String shortMsg;
    String message;
    String name;
    String cName;
    String title;
    /**
     * A plain boolean, so it starts false, just as rating and tagImage start at 0.
     */
    boolean read;
    /**
     * The response flag is stored as text rather than a boolean; it starts as "0" while every
     * other string field starts empty.
     */
    String has_response;
    String response;
    String dateString;
    int tagImage;
    // endregion

    // region Constructor
    public ReviewObject() {
        // These defaults hold only until a setter runs; a setter given null stores null, since
        // none of them checks its argument.
        this.reviewId = "";
        this.link = "";
        this.shortMsg = "";
        this.message = "";
        this.name = "";
        this.cName = "";
        this.title = "";
        this.has_response = "0";
        this.response = "";
        this.dateString = "";
    }
    // endregion

    // region Getter & Setter Methods
    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getShortMsg() {
        return shortMsg;
    }

    public void setShortMsg(String shortMsg) {
        this.shortMsg = shortMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getHas_response() {
        return has_response;
    }

    public void setHas_response(String has_response) {
        this.has_response = has_response;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setTagImage(int tagImage) {
        this.tagImage = tagImage;
    }
    // endregion
}
