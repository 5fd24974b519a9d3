/*
 * Declares callbacks with no behaviour of their own, which an implementing class must supply.
 * Every method but getpreferences returns void; putpreferences takes the same Context and String
 * parameters plus a Boolean.
 */
package com.vellanex.chinesewriting.communicator;

import android.content.Context;

public interface ModuleCommunicator {

    public void gotoAplhabet_Fragment_Slab();

    public void gotoAplhabet_FragmentWriter_Slab();

    public void  gotohalfCircleOuter();

    public void gotohalfCircleInner();

    public void goTocongratulation();

    public void gotoAplhabet_Fragment();

    public void goToFlashWriter();


    public void gotoFlashcardFragment();

    public void goToLoginActivity();

    public void goToModuleZigzag();

    public void goToCertificateFragment();

    public void gotoVideoFragment();

    public  void goToSettext(String text);

    public void headerSettextforInner(String moduleChar,String wordChar);


    public void slidestatecheck();

    /**
     * The boxed Boolean return type lets an implementation return null, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    public Boolean getpreferences(Context context, String value);

    //These are methods for usersetting part
    public void goToUserSetting();


    public void setuserImage(String image);


    public void setuserDetails(String user);


    public void goToHowToUseFragment();
    public void gotToReportCardFragment();

    public void gotoModuleTarcker();
    public void putpreferences(Context context, String s, Boolean b);

    public void FromSearch(Boolean b);

    public void FromQuiz(Boolean b);

    /**
     * The parameters are declared b then a, so the first argument binds to b.
     */
    public void setPercentage(double b, double a);

    public void setHeaderText(String s);

    public void gotoQuizFragment();
    public void gotToPhraseFlash_Fragment();

    public void gotoFlashDictionary_Slab();
}
