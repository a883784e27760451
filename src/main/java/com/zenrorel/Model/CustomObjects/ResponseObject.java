/*
 * Serializable value holder of eleven String fields and a float rating. It has a no-argument
 * constructor that fills defaults, an all-fields constructor, and a getter and setter for each
 * field. It does no validation or parsing, so dates stay as plain strings.
 */
package com.zenrorel.Model.CustomObjects;

import java.io.Serializable;

/**
 * Because it implements Serializable, an instance can be put into an Intent extra or a Bundle with
 * putSerializable; every field is a String or a float, so all of it serializes.
 */
public class ResponseObject implements Serializable {

    // region Class Variables
    String responseId;
    /**
     * The fields are package-private, so classes in the same package can read or write them
     * directly without the setters.
     */
    String storeName;
    String pushUrl;
    String link;
    String reviewDate;
    String message;
    String name;
    String publicResponse;
    String privateResponse;
    String responseDate;
    String responseAuthor;
    float rating;
    // endregion

    // region Constructor
    public ResponseObject() {

        // Every string starts empty rather than null, so getters on a fresh object return non-null
        // values until a setter stores null.
        this.responseId = "";
        this.storeName = "";
        this.pushUrl = "";
        this.link = "";
        this.reviewDate = "";
        this.message = "";
        this.name = "";
        this.publicResponse = "";
        this.privateResponse = "";
        this.responseDate = "";
        this.responseAuthor = "";
        // Rating defaults to -1 rather than 0, so code reading ratings sees -1 for an object that
        // was never given one.
        this.rating = -1;
    }

    /**
     * Stores each argument as passed, with no null or range checks, so nulls given here reach the
     * getters.
     */
    public ResponseObject(String responseId, String storeName, String pushUrl, String link, String reviewDate, String message,
                          String name, String publicResponse, String privateResponse, String responseDate,
                          String responseAuthor, float rating) {

        this.responseId = responseId;
        this.storeName = storeName;
        this.pushUrl = pushUrl;
        this.link = link;
        this.reviewDate = reviewDate;
        this.message = message;
        this.name = name;
        this.publicResponse = publicResponse;
        this.privateResponse = privateResponse;
        this.responseDate = responseDate;
        this.responseAuthor = responseAuthor;
        this.rating = rating;
    }
    // endregion

    // region Getter & Setter Methods
    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicResponse() {
        return publicResponse;
    }

    public void setPublicResponse(String publicResponse) {
        this.publicResponse = publicResponse;
    }

    public String getPrivateResponse() {
        return privateResponse;
    }

    public void setPrivateResponse(String privateResponse) {
        this.privateResponse = privateResponse;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public String getResponseAuthor() {
        return responseAuthor;
    }

    public void setResponseAuthor(String responseAuthor) {
        this.responseAuthor = responseAuthor;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Accepts any float, including negative values and NaN.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }
    // endregion
}
