package com.evnero.geomfrog.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The data library's categories (discoveryLabels), as the whole reply: its error code and, for
 * each category, its title, search name and sub-categories. Read both as properties and through
 * getters.
 */
public class DiscoveryLabelBean {
    @SerializedName("ErrorCode")
    private int errorCode;
    private List<TitleBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<TitleBean> getData() {
        return data;
    }

    public static class TitleBean implements Serializable {
        private String category;
        private String searchName;
        private List<ContentBean> content;

        public String getCategory() {
            return category;
        }

        public String getSearchName() {
            return searchName;
        }

        public List<ContentBean> getContent() {
            return content;
        }
    }

    public static class ContentBean implements Serializable {
        private String category;
        private String searchName;
        private int state;

        public String getCategory() {
            return category;
        }

        public String getSearchName() {
            return searchName;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
