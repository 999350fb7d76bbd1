/**
 * Entry point that opens the SpinApp main window at startup.
 */
class SpinApp {

    public static void main(String[] args){
        SAShowDialogs showDialogs=new SAShowDialogs();
        showDialogs.showMain();
    }
    
}
