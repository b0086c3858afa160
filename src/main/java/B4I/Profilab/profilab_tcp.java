package B4I.Profilab;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class profilab_tcp {
private static profilab_tcp mostCurrent = new profilab_tcp();

public static class _transfert {
public boolean IsInitialized;
public double valeur;
public short canal;
public void Initialize() {
IsInitialized = true;
valeur = 0;
canal = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);
}}
public Common __c = null;
public static SocketWrapper _profilab_tcp = null;
public static AsyncStreams _flux = null;
public static byte _compt = 0;
public static byte _msb = 0;
public static byte _lsb = 0;
  public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");}
public static String  _connexion(BA ba,String _adresse_ip,String _port) throws Exception{
_profilab_tcp.Initialize("Profilab_tcp");
// Connect uses a 500 ms timeout, and the wait below lets the connection finish before the state is
// checked.
_profilab_tcp.Connect(ba.processBA == null ? ba : ba.processBA,_adresse_ip,(int)(Double.parseDouble(_port)),(int)(500));
_delay(ba,(long)(500));
// If the connection fails, _flux is left uninitialised and emission sends nothing.
if (_profilab_tcp.getConnected()) { 
_flux.Initialize(ba.processBA == null ? ba : ba.processBA,_profilab_tcp.getInputStream(),_profilab_tcp.getOutputStream(),"Profilab_TCP");
 };
return "";
}
// Busy-waits for the given number of milliseconds, logging the current time and processing pending events.
public static String  _delay(BA ba,long _duree) throws Exception{
long _instant_initial = 0L;
long _instant_actuel = 0L;
_instant_initial = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_instant_actuel = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
while (_instant_actuel<(_instant_initial+_duree)) {
_instant_actuel = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_instant_actuel));
if ((_instant_initial+_duree)<_instant_actuel) { 
break;
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
// Sends a 16-byte packet: the value as an 80-bit extended float (mantissa in bytes 1-7,
// biased exponent and sign in bytes 8-9) and the channel in byte 11.
public static String  _emission(BA ba,double _valeur,short _canal) throws Exception{
boolean _signe = false;
double _f = 0;
byte[] _message = null;
short _i = 0;
int _a = 0;
int _j = 0;
_message = new byte[(int)(16)];
{
final double step6 = 1;
final double limit6 = 15;
_i = (short)(0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i += step6 ) {
_message[(int)(_i)] = (byte)(0);
 }
};
// Values above 127 are shifted by 256 so the cast keeps the unsigned byte pattern.
if (_canal>127) { 
_canal = (short)(_canal-256);};
_message[(int)(11)] = (byte)(_canal);
// Zero skips encoding and is sent as all zero bytes apart from the channel.
if (_valeur!=0) { 
if (_valeur<0) { 
_signe = anywheresoftware.b4a.keywords.Common.True;};
_valeur = anywheresoftware.b4a.keywords.Common.Abs(_valeur);
// Normalise the absolute value into [1, 2) while counting the binary exponent
_j = 0;
while (_valeur>=2) {
_valeur = _valeur/(double)2;
_j = _j+1;
 }
;
while (_valeur<1) {
_valeur = _valeur*2;
_j = _j-1;
 }
;
// Exponent bias of the extended format
_j = _j+16383;
// The biased exponent fits in 15 bits; the high part goes to byte 9 and bit 7 of that byte carries
// the sign. Example: 1.0 gives exponent 16383, so byte 9 = 63 and byte 8 = 255.
_a = (int)(_j/(double)256);
if (_signe) { 
_a = (int)(_a+128);};
_message[(int)(9)] = (byte)(_a);
_j = _j%256;
if (_j>127) { 
_j = _j-256;};
_message[(int)(8)] = (byte)(_j);
// Scaling [1, 2) by 128 puts the integer bit at the top of byte 7, so the explicit leading 1 of
// the extended format lands in its high bit.
_f = _valeur*128;
{
final double step65 = 1;
final double limit65 = 6;
_i = (short)(0) ;
for (;(step65 > 0 && _i <= limit65) || (step65 < 0 && _i >= limit65) ;_i += step65 ) {
// Floor of the remaining fraction; each pass takes one mantissa byte and moves the rest up by 256,
// filling bytes 7 down to 1. Byte 0 stays zero.
_a = (int)(_f);
if (_a>_f) { 
_a = (int)(_a-1);};
_f = (_f-_a)*256;
if (_a>127) { 
_a = _a-256;};
_message[(int)(7-_i)] = (byte)(_a);
 }
};
 };
if (_flux.IsInitialized()) { 
_flux.Write(_message);};
return "";
}
public static String  _fin_connexion(BA ba) throws Exception{
_profilab_tcp.Close();
return "";
}
public static String  _process_globals() throws Exception{
_profilab_tcp = new SocketWrapper();
_flux = new AsyncStreams();
_compt = (byte)(0);
_msb = (byte)(0);
_lsb = (byte)(0);
return "";
}
// Decodes a packet built by emission: the 80-bit extended float value and the channel in byte 11.
public static _transfert  _reception(BA ba,byte[] _donnees) throws Exception{
_transfert _paquet = null;
double _f = 0;
short _a = 0;
int _j = 0;
_paquet = new _transfert();
{
final double step5 = 1;
final double limit5 = 7;
_j = 1 ;
for (;(step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5) ;_j = (int)(0 + _j + step5) ) {
if (_donnees[(int)(_j)]<0) { 
_a = (short)(_donnees[(int)(_j)]+256);}
else {
_a = _donnees[(int)(_j)];};
// Reads bytes 1 to 7 as unsigned, each one weighted 256 times the previous, so byte 7 ends up as
// the integer part before the division by 128.
_f = _a+_f/(double)256;
 }
};
_f = _f/(double)128;
// A negative byte 9 means its sign bit is set; adding 128 clears that bit and leaves the high
// exponent bits.
if (_donnees[(int)(9)]<0) { 
_j = (int)(1);
_a = (short)(_donnees[(int)(9)]+128);
 }else {
_j = (int)(0);
_a = _donnees[(int)(9)];
 };
if (_donnees[(int)(8)]<0) { 
_a = (short)(_a*256+_donnees[(int)(8)]+256);
 }else {
_a = (short)(_a*256+_donnees[(int)(8)]);
 };
// Removes the 16383 bias. An all-zero packet decodes to 0, because the mantissa is 0.
_f = _f*anywheresoftware.b4a.keywords.Common.Power(2,_a-16383);
if (_j==1) { 
_f = -_f;};
_paquet.valeur = _f;
// The byte is signed: a negative one is a channel above 127, shifted back by 256.
_j = _donnees[(int)(11)];
if (_j<0) { 
_j = (int)(_j+256);};
_paquet.canal = (short)(_j);
return _paquet;
}
// Compares bit n (0 = rightmost) of a 16-character binary string with the given digit.
public static boolean  _test_bit(BA ba,String _nombre,short _n,String _valeur) throws Exception{
// Requires a string of at least 16 characters, as returned by to_binary, and n between 0 and 15.
return _nombre.substring((int)(15-_n),(int)(16-_n)).equals(_valeur);
}
// Returns the 16 lowest bits of the number as a binary string, left-padded with zeros.
public static String  _to_binary(BA ba,double _nombre) throws Exception{
String _zeros = "";
String _binaire = "";
byte _l = 0;
byte _x = 0;
// Truncates to int first; negative numbers give 32 characters, of which only the low 16 are kept.
_binaire = anywheresoftware.b4a.keywords.Common.Bit.ToBinaryString((int)(_nombre));
_l = (byte)(_binaire.length());
if (_l>16) { 
_x = (byte)(_l-16);
return _binaire.substring(_x,_l);
 }else {
{
final double step31 = 1;
final double limit31 = (double) (16-_l);
_compt = (byte)(1) ;
for (;(step31 > 0 && _compt <= limit31) || (step31 < 0 && _compt >= limit31) ;_compt += step31 ) {
_zeros = "0"+_zeros;
 }
};
return _zeros+_binaire;
 }
}
}
