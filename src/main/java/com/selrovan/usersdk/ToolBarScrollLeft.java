package com.selrovan.usersdk;

/**
 * One left snap step: moves x by snapStep, then posts 1111 so the handler applies it.
 */
final class ToolBarScrollLeft implements Runnable {

    final YYHToolBar toolBar;

    ToolBarScrollLeft(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void run() {
        toolBar.layoutParams.x -= toolBar.snapStep;
        toolBar.handler.sendEmptyMessage(1111);
    }

}
