/*
 * Shows a fixed license agreement in a text view, with one button that reveals the first three tab
 * indicators (when not in horizontal mode) and switches to the "track" tab.
 */
package covi.pack.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class firstpage extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
        // Inflates the firstpage22 layout, which must contain txtView1 and button2 for
        // onViewCreated to work.
        return inflater.inflate(R.layout.firstpage22, container, false);
    }   
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
    	// The whole agreement is one string built only from literals, so it is a constant
    	// expression with no string building at run time. Any wording change has to be made inside
    	// this literal.
    	TextView txt = (TextView)view.findViewById(R.id.txtView1);
    	txt.setText("ELECTRONIC END USER LICENSE AGREEMENT FOR ACME Android App" +
    			"\n\nIMPORTANT NOTICE: THIS ELECTRONIC END USER LICENSE AGREEMENT (\"AGREEMEN\") FOR ACME " +
    			"Android App IS A LEGAL AGREEMENT BETWEEN YOU, THE CUSTOMER/SHIPPER (\"You\"OR'Your\") AND " +
    			"ACME (\"ACME\"). YOU SHOULD READ THE ENTIRE AGREEMENT AND IF YOU DESIRE TO PROCEED, CLICK THE\" " +
    			"I AGREE\"BUTTON AT THE END OF THIS AGREEMENT. IF YOU DO NOT DESIRE TO PROCEED, CLICK THE \"'CANCEL'" +
    			" BUTTON AT THE END OF THIS AGREEMENT. BY CLICKING THE \"I AGREE\"BUTTON, INSTALLING, COPYING, " +
    			"DOWNLOADING, ACCESSING OR OTHERWISE USING THE ACME Android App " +
    			"AS DESCRIBED BELOW, YOU AGREE TO BE BOUND BY THE TERMS OF THIS AGREEMENT. " +
    			"IF YOU DO NOT AGREE TO THE TERMS OF THIS AGREEMENT, ACME IS UNWILLING TO LICENSE " +
    			"THE ACME Android App TO YOU. IN SUCH EVENT, YOU MAY NOT USE THE ACME Android App\n" +
    			"\n1) ACME grants You a royalty free, non-exclusive, non-transferable, non-sublincensable , non-assignable," +
    			" limited and revocable license to use " +
    			"the ACME Android App during the term of this Agreement, subject to any license restrictions contained in this Agreement." +
    			" All rights not expressly granted to You are reserved by ACME. For the purposes of this Agreement the term " +
    			"“ACME” shall mean all companies affiliated to ACME, including its parent company, any subsidiaries and companies" +
    			" under common control with ACME." +
    			"\n2) You agree to maintain all trademark and copyright notices on all copies of the Android App. Any recommendations," +
    			" ideas, modifications, configurations, improvements, contributions, corrections, enhancements, or the like relating to ACME Android App, " +
    			"including without limitation to the software included therewith, that are submitted by You to ACME," +
    			" and which may or may not be incorporated into ACME Android App or any other software, in whole or in part," +
    			" shall be the sole property of ACME, and the same, together with any copyrights, trade secrets, patent rights and " +
    			"other intellectual property rights thereto will be, and hereby are, assigned to ACME. This Agreement " +
    			"does not grant You any rights in connection with any trademarks or service marks of ACME or its suppliers." +
    			"\n3) The Android App gives You access to shipping information in the context of the services provided to you by ACME. " +
    			"Access to and use of ACME services is subject to and government by the applicable commercial agreement(s) for such " +
    			"services between You and ACME." +
    			"4) You acknowledge that You may have access from time to time to ACME’s and other third party networks via use of the ACME" +
    			" Android App, and with regard to such access, You agree not to (i) probe ACME’s or third party hosts or networks without" +
    			" prior written permission, (ii) breach the security of a host, network component or authentication system, (iii) monitor" +
    			" data on ACME’s or third party networks or systems without prior written permission, (iv) originate malformed data or network" +
    			" traffic that results in damage to, or disruption of, a service or network connected device, or (v) forge data with the" +
    			" intent to misrepresent the origination user or source." +
    			"\n5) You acknowledge and agree that the ACME Android App and all related technical data constitute information proprietary to ACME." +
    			" You will take no actions of any kind inconsistent with ACME’s rights, including without limitation," +
    			" the duplication, adaptation, translation or imitation of the ACME Android App or its components in whole or in part, and" +
    			" derivation of the software source code by reverse engineering, disassembling or decompiling." +
    			"\n6) You acknowledge and agree that the ACME Android App is subject to export restrictions and controls imposed by various" +
    			" statutes and regulations including the Export Administration Act and the Export Administration Regulations." +
    			" You agree that You will not use the Android App in violation of any export regulations and You specifically agree not" +
    			" to export or re-export any whole or part of ACME Android App (i) to any country, individual or entity to which" +
    			" the United States has embargoed or restricted the export of goods or services; (ii) to any person or entity who You" +
    			" know or have reason to know will utilize any whole or part of the Android App  in the design," +
    			" development or production of nuclear, chemical or biological weapons; or (iii) to any person or entity who has been" +
    			" prohibited from participating in United States export transactions by any federal agency of the United States government." +
    			"\n7) You acknowledge that the license granted to You under this Agreement is to be used in conjunction with a " +
    			"third-party equipment (Product). ACME is not in any way responsible for the performance of the Product licensed to You" +
    			" by a third-party and You waive any and all claims against ACME arising from or relating to your use of Products or" +
    			" services provided by third-parties." +
    			"\n8) ACME LICENSES THE ACME Android App TO YOU “AS IS” AND TO THE EXTENT PERMITTED BY LAW " +
    			" EXPRESSLY DISCLAIMS ANY OTHER WARRANTIES OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING WITHOUT LIMITATION " +
    			"ANY WARRANTY OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE OR NON-INFRINGEMENT." +
    			" ACME MAKES NO WARRANTY OR REPRESENTATION REGARDING THE RESULTS THAT MAY BE OBTAINED FROM THE USE OF THE" +
    			" ACME Android App, REGARDING THE ACCURACY OR RELIABILITY OF ANY INFORMATION OBTAINED THROUGH THE PRODUCTS, " +
    			"REGARDING ANY GOODS OR SERVICES PURCHASED OR OBTAINED THROUGH THE Android App, REGARDING ANY TRANSACTIONS " +
    			"ENTERED INTO THROUGH THE Android App OR THAT THE Android App WILL MEET ANY USER'S REQUIREMENTS, OR BE UNINTERRUPTED," +
    			" TIMELY, SECURE OR ERROR FREE. USE OF THE Android App IS AT YOUR SOLE RISK. ANY " +
    			"MATERIAL AND/OR DATA DOWNLOADED OR OTHERWISE OBTAINED THROUGH THE USE OF THE Android App IS AT YOUR OWN DISCRETION AND RISK. " +
    			"YOU WILL BE SOLELY RESPONSIBLE FOR ANY DAMAGE TO YOU RESULTING FROM THE USE OF THE Android App. " +
    			"THE ENTIRE RISK ARISING OUT OF USE OR PERFORMANCE OF THE PRODUCTS REMAINS WITH YOU\n" +
    			"TO THE EXTENT YOU ARE DISSATISFIED WITH THE PERFORMANCE OF THE APPLICATION, YOUR SOLE REMEDY IS TO DISCONTINUE USE OF THE ACME Android App.\n" +
    			"9) TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW, IN NO EVENT WILL ACME BE LIABLE FOR ANY SPECIAL, INCIDENTAL, INDIRECT, EXEMPLARY" +
    			" OR CONSEQUENTIAL DAMAGES WHATSOEVER (INCLUDING, WITHOUT LIMITATION, DAMAGES FOR LOSS OF BUSINESS PROFITS, BUSINESS INTERRUPTION," +
    			" LOSS OF BUSINESS INFORMATION, OR ANY OTHER PECUNIARY LOSS OR DAMAGE) ARISING OUT OF THIS AGREEMENT OR IN CONNECTION WITH THE USE" +
    			" OF THE PRODUCTS, WHETHER ARISING IN TORT (INCLUDING NEGLIGENCE) CONTRACT OR ANY OTHER LEGAL THEORY," +
    			" EVEN IF ACME HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. THE FOREGOING EXCLUSION OF LIABILITY SHALL BE VALID EVEN" +
    			" IF ACME HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES AND EVEN IF A REMEDY SET FORTH HEREIN IS FOUND TO HAVE FAILED ITS ESSENTIAL" +
    			" PURPOSE. ACME’S LIABILITY AND YOUR REMEDY UNDER THIS AGREEMENT FOR ANY REASON AND UNDER ANY THEORY OF LAW SHALL BE" +
    			" LIMITED TO $100.00 (ONE HUNDRED DOLLARS)." +
    			"\n10) You acknowledge that if the ACME Android App, or any material portion thereof," +
    			" is held by a court of competent jurisdiction to infringe, or if ACME believes that the ACME ACME Android App may be subject to a" +
    			" claim for infringement of any patent, copyright, trademark or trade secret of any third party, ACME shall in its sole reasonable judgment" +
    			" and at its expense (a) replace or modify ACME Android App provided by ACME so as to be non-infringing; or" +
    			" (b) obtain for You a license to continue using ACME Android App software; or (c) if non-infringing software or a" +
    			" license to use the software cannot be obtained upon commercially reasonable terms, ACME may terminate this agreement" +
    			" for the affected ACME Android App .  This section states ACME’s entire liability and Your sole and exclusive remedy " +
    			"for any claim of intellectual property infringement by, or with respect to, ACME Android App." +
    			"\n11) ACME and You have incorporated in this Agreement our entire understanding as to the subject matter herein. " +
    			"No modification of any term or condition contained herein shall be effective unless the same is in writing and executed by both You and ACME." +
    			"\n12) This Agreement will be governed by the laws of the State of Florida, excluding the application of its conflicts of law rules, and each " +
    			"party hereto hereby submits to the exclusive jurisdiction of the court of competent jurisdiction in the County of Broward, " +
    			"State of Florida.  This Agreement will not be governed by the United Nations Convention on Contracts for the International Sale of" +
    			" Goods, the application of which is expressly excluded hereby. If any part of this Agreement is found void and unenforceable," +
    			" it will not affect the validity of the balance of the Agreement, which shall remain valid and enforceable according to its terms." +
    			"  This agreement shall automatically terminate upon failure by You to comply with its terms." +
    			"\n\nBy clicking the I Agree button, You are acknowledging that You have read and understood the entire Agreement and are entering into," +
    			" and agreeing to be bound by all of the terms of the above Agreement. You understand that if You do not accept the above Agreement in" +
    			" its entirety without modification, then You should click the Cancel button to discontinue installation of the ACME Android App.");
    	
    	// This button's handler is the only navigation this fragment sets up.
    	Button btn_n = (Button)view.findViewById(R.id.button2);
    	btn_n.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In non-horizontal mode, tab indicators 0 to 2 are made visible before the
				// switch. The tab widget must then have at least three children, because
				// getChildAt returns null for an index past the end.
				if(!Tabpage.horizontal){
					Tabpage.mTabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
					Tabpage.mTabHost.getTabWidget().getChildAt(1).setVisibility(View.VISIBLE);
					Tabpage.mTabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
				}
				// The switch to "track" happens in both modes. Only the indicator visibility
				// depends on Tabpage.horizontal.
				Tabpage.mTabManager.setontab("track");
			}
		});
    }
}
