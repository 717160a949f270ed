package com.selrovan.usersdk;

/**
 * One right snap step: moves x by snapStep, then posts 1112 so the handler applies it.
 */
final class ToolBarScrollRight implements Runnable {

    final YYHToolBar toolBar;

    ToolBarScrollRight(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void run() {
        toolBar.layoutParams.x += toolBar.snapStep;
        toolBar.handler.sendEmptyMessage(1112);
    }

}
