/*
 * Groups a cart string, a nested UserinfoBean and a mix string. UserinfoBean holds an int
 * pay-password flag, a numeric id, a username, a mobile number, a separate encrypted mobile string
 * and a bind_card_num string.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class User implements Serializable {

    private String cart;
    private UserinfoBean userinfo;
    private String mix;

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getMix() {
        return mix;
    }

    public void setMix(String mix) {
        this.mix = mix;
    }

    /**
     * This class is static, so it can be created without an enclosing User. It must implement
     * Serializable itself, because Java serialization of a User would otherwise fail on the
     * userinfo field.
     */
    public static class UserinfoBean implements Serializable {

        /**
         * has_pay_pass is an int rather than a boolean, so what values other than 0 mean is left
         * to callers.
         */
        private int has_pay_pass;
        /**
         * id defaults to 0 when setId has never been called.
         */
        private int id;
        private String username;
        private String mobile;
        /**
         * mobile and mobile_encrypted are separate fields, and setting one does not update the
         * other.
         */
        private String mobile_encrypted;
        private String bind_card_num;


        public String getMobile_encrypted() {
            return mobile_encrypted;
        }

        public void setMobile_encrypted(String mobile_encrypted) {
            this.mobile_encrypted = mobile_encrypted;
        }

        public int getHas_pay_pass() {
            return has_pay_pass;
        }

        public void setHas_pay_pass(int has_pay_pass) {
            this.has_pay_pass = has_pay_pass;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBind_card_num() {
            return bind_card_num;
        }

        public void setBind_card_num(String bind_card_num) {
            this.bind_card_num = bind_card_num;
        }
    }
}
