// Stand-in for the Fragmentation library (me.yokeyword.fragmentation.anim): the four transition animation ids an activity names.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() { return enter; }

    public int getExit() { return exit; }

    public int getPopEnter() { return popEnter; }

    public int getPopExit() { return popExit; }
}
