package com.obraren.vipgift.main.collectCenter.bean;

import java.util.List;

/**
 * One page of the user's collect list, newest first, with which page it is of how many.
 */
public class CollectCenterBean {

    private List<TempBean> productList;
    private PageBean pageBean;

    public List<TempBean> getProductList() {
        return productList;
    }

    public void setProductList(List<TempBean> productList) {
        this.productList = productList;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public static class PageBean {

        private int totalPage;
        private int currentPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    }
}
