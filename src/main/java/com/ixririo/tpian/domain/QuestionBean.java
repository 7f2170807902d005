/*
 * An article record whose toString returns its title, so list adapters show the title.
 */
package com.ixririo.tpian.domain;

/**
 * One article of the server: the help texts and the customer-service text.
 */
public class QuestionBean {
    public String id;
    public String cat_id;
    public String title;
    public String content;

    @Override
    public String toString() {
        return title;
    }
}
