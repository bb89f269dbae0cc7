package com.obraren.vipgift.main.main;

/**
 * 页面容器布局完成后：把底部 tab 栏放到最上层，超出 tab 栏高度的大图标不被页面盖住
 */
class ContainerLayoutTask implements Runnable {

    final MainActivity activity;

    ContainerLayoutTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.flTabLayoutParent != null) {
            activity.flTabLayoutParent.bringToFront();
        }
    }
}
