/*
 * Plain holder for a stored cookie string with its URL, domain and path; toString prints all four
 * fields.
 */
package com.calnovex.beauty.core.api.user.model;

public class CookieValue {
    public String url;
    public String cookie;
    public String domain;
    public String path;

    @Override
    public String toString() {
        return "CookieValue{" +
                "url='" + this.url + '\'' +
                ", cookie='" + this.cookie + '\'' +
                ", domain='" + this.domain + '\'' +
                ", path='" + this.path + '\'' +
                '}';
    }
}
